package listener;

import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;

/**
 * A tap on a step of the configuration progress list.
 */
public interface OnProcessItemClickListener {
    void onItemClick(ConfigureProcessStateBean bean);
}
