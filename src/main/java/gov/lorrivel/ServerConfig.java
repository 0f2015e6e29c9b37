/*
 * Mutable holder of per-server values tied to one ServerSource, with plain getters and setters
 * that neither check nor link the fields. The constructor starts all strings at null and the
 * numbers at zero, except limit, which starts at 99.
 */
package gov.lorrivel;

class ServerConfig {

    /**
     * Set once in the constructor and never read by any method here.
     */
    final ServerSource source;

    private String path;
    private int code;
    private String title;
    private String summary;
    private String message;
    private String label;
    private int count;
    private int limit;

    ServerConfig(ServerSource server) {
        source = server;

        path = null;
        code = 0;
        title = null;
        summary = null;
        message = null;
        label = null;
        count = 0;
        // The only non-default starting value: getLimit returns 99 until setLimit is called.
        limit = 99;
    }

    public String getPath() {
        return path;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * count is stored without any check against limit, so it can exceed it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getCode() {
        return code;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
