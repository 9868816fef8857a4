package com.dl.equipment;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");

	public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");

	public static final String APPLICATION_ID = "com.dl.equipment";

	public static final String BUILD_TYPE = "release";

	public static final String FLAVOR = "base";

	public static final int VERSION_CODE = 33;

	public static final String VERSION_NAME = "2.1.3";

	public static final String API_HOST = "https://api.host.example/";
	public static final String WEB_HOST = "https://web.host.example/";
}
