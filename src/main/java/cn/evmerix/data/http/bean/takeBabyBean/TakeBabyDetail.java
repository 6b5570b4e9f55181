/*
 * A detail response with a title, cover, players string and a list of rounds. Each field is null
 * when its key is absent.
 */
package cn.evmerix.data.http.bean.takeBabyBean;

import cn.evmerix.data.http.bean.BaseBean;
import java.util.List;

public class TakeBabyDetail extends BaseBean {
    private String title;
    private String cover;
    private String players;
    /**
     * Null when the response has no rounds key, so check it before iterating.
     */
    private List<RoundsBean> rounds;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPlayers() {
        return players;
    }

    public List<RoundsBean> getRounds() {
        return rounds;
    }
}
