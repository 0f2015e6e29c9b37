/*
 * Fetches data from its ServerSource once on a background thread and passes it to handleData only
 * when it is non-null and not blank after trimming; otherwise it logs under tag UP.
 */
package gov.lorrivel;

class ServerLoader extends Thread {

    final ServerSource source;

    ServerLoader(ServerSource source) {
        super();
        this.source = source;
    }

    @Override
    public void run() {
        String data = source.fetchData();
        if (data == null) {
            CleanLogger.log("UP", " 获取服务器资源失败！");
        } else if (data.trim().length() <= 0) {
            CleanLogger.log("UP", "获取服务器数据为『』");
        } else {
            source.handleData(data);
        }
    }
}
