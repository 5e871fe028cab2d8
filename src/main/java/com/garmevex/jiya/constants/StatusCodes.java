package com.garmevex.jiya.constants;

public class StatusCodes {
    /**
     * Each initializer binds only its own variable: codeAlpha, codeBeta and codeGamma start at 0,
     * and only codeDelta is 1.
     */
    public static int codeAlpha, codeBeta, codeGamma, codeDelta = 1,
            codeEcho = 2, codeFoxtrot = 147, codeHotel = 148, codeIndia = 150;
    }
