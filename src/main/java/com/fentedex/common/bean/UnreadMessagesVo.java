package com.fentedex.common.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;


/**
 * Extends LitePalSupport so instances can be saved and queried through LitePal, with the public
 * fields mapped to columns. It is also Serializable so it can travel in Intents.
 */
public class UnreadMessagesVo extends LitePalSupport implements Serializable{


    public String _idOrder;
    public String loginImUserIdentifier;
    public String otherUserId;
    public int unNumber;
    public String lastMsg;
    public String lastTime;
    public boolean isEndOrder;

}
