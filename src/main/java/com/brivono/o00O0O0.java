package com.brivono;

/** A module whose failures are reported: its name, version and package prefixes; off until enabled. */
public final class o00O0O0 {
    final String name;
    final String version;
    private final String[] packages;
    private boolean enabled;

    public o00O0O0(String name, String version, String... packages) throws k {
        if (name == null || name.isEmpty()) {
            throw new k("module without a name");
        }
        this.name = name;
        this.version = version;
        this.packages = packages;
    }

    public String[] OooO() {
        return packages;
    }

    public boolean OooO0oo() {
        return enabled;
    }

    public void OooO0OO(boolean enabled) {
        this.enabled = enabled;
    }
}
