/*
 * Turns setup progress states into steps of the lottie view. A null state, null status, null view,
 * or a state id outside 1 to 5 leaves the animation unchanged.
 */
package com.ralsadex.tsmart.confignet.helper;

import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;
import com.ralsadex.tsmart.confignet.bean.ConfigureProgressStatus;
import com.ralsadex.tsmart.confignet.view.ConfigureLottieView;

/**
 * 添加设备 lottie动画控制器
 */
public class LottieStepController {

    private final ConfigureLottieView lottieView ;

    public LottieStepController(ConfigureLottieView lottieView) {
        this.lottieView = lottieView;
    }

    /**
     * 更新添加状态
     * @param stateCell 状态
     */
    public void updateStep(ConfigureProcessStateBean stateCell) {

        if (stateCell == null || stateCell.getProgressStatus() == null) {
            return;
        }
        int stateId = stateCell.getStateId();
        if (stateId > 0 && lottieView != null) {
            // States 1 to 4 pass through as the same step number.
            switch (stateId) {
                case 1:
                    lottieView.setStep(1);
                    break;
                case 2:
                    lottieView.setStep(2);
                    break;
                case 3:
                    lottieView.setStep(3);
                    break;
                case 4:
                    lottieView.setStep(4);
                    break;
                case 5:
                    // The last state splits on outcome: state 5 with PROGRESS_STATUS_SUC gives
                    // step 6, and state 5 with any other status gives step 5.
                    if (stateCell.getProgressStatus() != ConfigureProgressStatus.PROGRESS_STATUS_SUC) {
                        lottieView.setStep(5);
                    } else {
                        lottieView.setStep(6);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
