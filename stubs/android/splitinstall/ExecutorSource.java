// Stand-in for Play Core split install's executor provider: the executor its work runs on.
package splitinstall;

public interface ExecutorSource {
    Object createExecutor();
}
