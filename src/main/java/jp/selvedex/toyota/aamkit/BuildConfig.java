package jp.selvedex.toyota.aamkit;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
