/*
 * Extends the basic app record with process data: process ids (several for multi-process apps),
 * running services, memory use (-1 until set), and foreground, launchable and ignore flags.
 */
package gov.lorrivel;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用进程，继承AppInfoBase
 * 
 */

public class RunningAppModel extends AppInfoBase {

    /**
     * 包含有的进程服务信息
     */
    public  final List<ComponentName> services = new ArrayList<>();

    /**
     * 包含有的进程id信息，多进程
     */
    public ArrayList<Integer> pids = new ArrayList<>();

    /**
     * 应用的进程名字
     */
    public String processName;

    /**
     * 应用进程所使用的内存size
     */
    public long memory = -1;

    /**
     * 应用进程是否处于前台进程工作状态
     */
    public boolean foreground;

    /**
     * 应用进程是否为可启动程序
     */
    public boolean launchable;

    /**
     * 判断是否为清理名单中应该忽略的名单
     */
    public boolean ignored;

    /**
     * 判断是否具有service服务在后台运行
     */
    public boolean hasRunningServices() {
        // True once at least one service component has been added.
        return services.size() > 0;
    }


    @Override
    public String toString() {
        // Leaves out the app name, package and the service list itself, showing only whether
        // services exist.
        return "RunningAppModle [mPids=" + pids + ", mProcessName=" + processName + ", mMemory="
                + memory + ", mIsForeground=" + foreground + ", mIsLaunchableApp=" + launchable
                + ", mIsIgnore=" + ignored +", hasRunningServices=" + hasRunningServices() + "]";
    }
}
