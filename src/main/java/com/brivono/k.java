package com.brivono;

/** A module description that cannot be made. */
public class k extends Exception {

    public k(String message) {
        super(message);
    }
}
