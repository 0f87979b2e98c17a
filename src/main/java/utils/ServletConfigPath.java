/*
 * Holds the default server config location that Main reads when no argument is given.
 */
package utils;

public class ServletConfigPath {
    public static final String CONFIG_PATH = "/home/devuser/_Programming/Idea_Projects/OOP/OOP2/src/main/resources/config/sever_config.json";
}
