package netstate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where the current configuration run has got to, for the reports and the diagnosis: the stage
 * codes reported, the progress actions in order, and the device's last error codes.
 */
public final class ConfigNetStateRecorder {
    private static final List<String> STAGES = Collections.synchronizedList(new ArrayList<>());
    private static final List<Integer> ACTIONS = Collections.synchronizedList(new ArrayList<>());
    private static volatile int errorCode;
    private static volatile int subErrorCode;

    private ConfigNetStateRecorder() {
    }

    public static void recordStage(String stage) {
        if (stage != null) {
            STAGES.add(stage);
        }
    }

    public static void recordAction(int action) {
        ACTIONS.add(action);
    }

    public static void recordErrorCode(int code, int subCode) {
        errorCode = code;
        subErrorCode = subCode;
    }

    public static List<String> getStages() {
        synchronized (STAGES) {
            return new ArrayList<>(STAGES);
        }
    }

    public static List<Integer> getActions() {
        synchronized (ACTIONS) {
            return new ArrayList<>(ACTIONS);
        }
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static int getSubErrorCode() {
        return subErrorCode;
    }

    /** Forgets the last run. */
    public static void clear() {
        STAGES.clear();
        ACTIONS.clear();
        errorCode = 0;
        subErrorCode = 0;
    }
}
