/*
 * Builds the task list for a load request by adding a prefetch step to the parent factory's tasks:
 * when the request has a URI and prefetching is enabled, it copies the parent's tasks into a new
 * list and appends one PrefetchTask. Otherwise it returns the parent's tasks unchanged.
 */
package app.collections;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A {@link TaskFactory} that adds a {@link PrefetchTask} to the parent's tasks when possible.
 *
 *
 * 任务创建工厂
 */
public final class PrefetchTaskFactory extends TaskFactory {

    public static final int NO_FLAGS = 0; // 不加标识符

    @Override
    public final List<Callable<Void>> createTasks(
            LoadRequest request, Context context, RequestConfig requestConfig,
            ResponseHandler responseHandler) {
        // A request without a URI gets only the parent's tasks, so no prefetch is scheduled.
        if (request.uri == null) {
            return super.createTasks(request, context, requestConfig, responseHandler);
        }

        // 支持预取才执行下面
        if (!prefetchEnabled) {
            return super.createTasks(request, context, requestConfig, responseHandler);
        }

        final int memoryClass = request.getMemoryClass();
        List<Callable<Void>> tasks = new ArrayList<Callable<Void>>();
        // The parent's tasks are copied into a fresh list so that appending does not change the
        // list the parent returned, and the prefetch task always comes last.
        tasks.addAll(super.createTasks(request, context, requestConfig, responseHandler));
        tasks.add(new PrefetchTask(request, requestConfig, memoryClass)); // 添加一个PrefetchTask
        return tasks;
    }

    // 调用父类的构造器
    public PrefetchTaskFactory(Context context, String userAgent, boolean onlyCache) {
        super(context, userAgent, onlyCache);
    }
}
