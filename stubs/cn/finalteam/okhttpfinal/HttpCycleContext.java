// Stand-in for cn.finalteam.okhttpfinal.HttpCycleContext (not served by any registry): the screen a request
// belongs to, named by its task key.
package cn.finalteam.okhttpfinal;

public interface HttpCycleContext {
    String getHttpTaskKey();
}
