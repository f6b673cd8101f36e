package callback;

/**
 * 提供当前选中的项目id，按类注册在 CommonApiViewModel 中
 */
public interface ProjectIdProvider {
    String getProjectId();
}
