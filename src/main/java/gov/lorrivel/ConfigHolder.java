/*
 * Holds one ActionListener set at construction; the static getter reads it from a given holder.
 */
package gov.lorrivel;

public class ConfigHolder {

    private ActionListener listener;

    public ConfigHolder(ActionListener actionListener) {
        this.listener = actionListener;
    }

    public static ActionListener getListener(ConfigHolder configHolder) {
        return configHolder.listener;
    }
}
