package com.brivono;

/** A module whose failures are reported: its name, version and package prefixes; off until enabled. */
public final class ReportModule {
    final String name;
    final String version;
    private final String[] packages;
    private boolean enabled;

    public ReportModule(String name, String version, String... packages) throws ModuleException {
        if (name == null || name.isEmpty()) {
            throw new ModuleException("module without a name");
        }
        this.name = name;
        this.version = version;
        this.packages = packages;
    }

    public String[] getPackages() {
        return packages;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
