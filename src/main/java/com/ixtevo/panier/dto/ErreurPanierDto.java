/*
 * Serializable error payload pairing a numeric return code with a message. Both values are given
 * together at construction, and setters let them be changed later.
 */
package com.ixtevo.panier.dto;

import java.io.Serializable;

public class ErreurPanierDto implements Serializable {
    
    private static final long serialVersionUID = 2538379553856342559L;
    
    private int codeRetour;
    private String msgRetour;
    
    /**
     * Constructeur de la classe.
     */
    public ErreurPanierDto(int codeRetour, String msgRetour) {
        super();
        this.codeRetour = codeRetour;
        this.msgRetour = msgRetour;
    }
    
    public int getCodeRetour() {
        return codeRetour;
    }
    
    public void setCodeRetour(int codeRetour) {
        this.codeRetour = codeRetour;
    }
    
    public String getMsgRetour() {
        return msgRetour;
    }
    
    public void setMsgRetour(String msgRetour) {
        this.msgRetour = msgRetour;
    }
    
}
