package app.valtalio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stage codes of a configuration run as the reports name them: two letters for the stage and flow
 * (AA/AB/AC Wi-Fi connect flow, BA/BB Bluetooth flow, CA/CB hotspot flow, DB router flow, FC wired
 * and smart-config flow), four digits for the outcome (0000 success, others a failure or a partial
 * result). getActions lists the progress actions a run must have seen for the code to apply: the
 * reporters pick the first code whose actions all occur in the run's history.
 */
public enum ReportStage {
    // Wi-Fi connect flow: register (15/20/21), connect device (4/5/6), send Wi-Fi (101/8/23)
    AA0000(15, 20), AA0001(20), AA0013(15, 21),
    AB0000(4), AB0001(4, 5),
    AC0001(101, 8, 20), AC0002(101, 8), AC0010(101, 23), AC0011(101, 23, 21), AC0013(4, 6),
    AC0014(4, 103), AC0015(21),
    // Bluetooth flow: connect (102/201, 103, 6), send Wi-Fi (202/203/204), router (205/206/207/209), register (208/20/21)
    BA0000(102, 201), BA0010(102, 103), BA0011(102, 6), BA0023(), BA0024(),
    BB0000(203, 206, 20), BB0003(203, 20), BB0014(203, 207), BB0015(204),
    // hotspot flow: connect device (4, 5 / 6 / 103), router and register (12, 20 / 21)
    CA0000(4, 5), CA0010(4, 6), CA0011(4, 103),
    CB0000(12, 20), CB0001(12, 21), CB0010(20), CB0011(21),
    // router (hybrid) flow: named by RouterTaskManager only
    DB0000(), DB0010(), DB0011(), DB0012(),
    // wired and smart-config flow: register (15, 20 / 21)
    FC0000(15, 20), FC0013(15, 21), FC0014(21), FC0015(15);

    private final List<Integer> actions;

    ReportStage(Integer... actions) {
        this.actions = Collections.unmodifiableList(Arrays.asList(actions));
    }

    public List<Integer> getActions() {
        return actions;
    }
}
