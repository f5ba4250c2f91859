package config;

/**
 * The configuration source the content repository holds, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class ConfigProvider {
}
