package gov.lorrivel;

public class ConfigHolder {

    private ActionListener config;

    public ConfigHolder(ActionListener actionListener) {
        this.config = actionListener;
    }

    /**
     * Static accessor for the listener passed at construction.
     */
    public static ActionListener getConfig(ConfigHolder configHolder) {
        return configHolder.config;
    }
}
