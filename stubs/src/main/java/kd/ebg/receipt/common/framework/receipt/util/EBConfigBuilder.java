// Stand-in for the platform's config: home/<bankLogin>.properties.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() { return INSTANCE; }

    public Object buildConfig(Class<?> type, String bankLogin) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("receipt.home"), bankLogin + ".properties"))) {
            properties.load(reader);
            Object config = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (properties.containsKey(field.getName())) {
                    field.setAccessible(true);
                    field.set(config, properties.getProperty(field.getName()));
                }
            }
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
