package gzrb.gzdis.gov.utils.task;

/**
 * 交给ExecuteTaskManager在后台执行的任务
 */
public abstract class ExecuteTask {

    /** 执行任务，返回执行后的任务本身(或其结果任务) */
    public abstract ExecuteTask doTask();
}
