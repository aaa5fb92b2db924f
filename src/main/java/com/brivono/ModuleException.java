package com.brivono;

/** A module description that cannot be made. */
public class ModuleException extends Exception {

    public ModuleException(String message) {
        super(message);
    }
}
