package com.garmevex.jiya.constants;

public class StatusCodes {
    /**
     * Each initializer binds only its own variable: screenWidth, codeBeta and statusHidden start at 0
     * (screenWidth until AppUtils.updateDisplayMetrics sets it), and only statusFollowing is 1.
     */
    public static int screenWidth, codeBeta, statusHidden, statusFollowing = 1,
            statusNotFollowing = 2, REQUEST_CREATE_POST = 147, draftRequestCode = 148, codeIndia = 150;
    }
