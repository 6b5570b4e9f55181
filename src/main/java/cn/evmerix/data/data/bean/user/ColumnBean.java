/*
 * Holds a column listing made of an error code, a total count and a list of column entries, each
 * with getters and setters. No field carries @SerializedName, so any mapping by key relies on the
 * field names matching the response keys exactly, including the capital E in Error and the
 * spelling totalcout.
 */
package cn.evmerix.data.data.bean.user;

import java.util.List;

public class ColumnBean {

    /**
     * Error : 0
     * totalcout : 1
     * list : [{"id":"36","columnUrl":"","display":"高二（3）班必修1课程","title":"201","fewSets":"","guest":"黄金","pic":"","turn":"15","inputtime":"星期五","deletetime":"1970-01-01","count":"97"}]
     */

    private int Error;
    private int totalcout;
    /**
     * getList returns this same reference rather than a copy, so changes made through it change
     * the bean.
     */
    private List<ListBean> list;

    public int getError() {
        return Error;
    }

    public void setError(int Error) {
        this.Error = Error;
    }

    public int getTotalcout() {
        return totalcout;
    }

    public void setTotalcout(int totalcout) {
        this.totalcout = totalcout;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Represents one column entry. All eleven fields are Strings, including ones that look numeric
     * or date-like, such as turn, count and deletetime.
     */
    public static class ListBean {
        /**
         * id : 36
         * columnUrl :
         * display : 高二（3）班必修1课程
         * title : 201
         * fewSets :
         * guest : 黄金
         * pic :
         * turn : 15
         * inputtime : 星期五
         * deletetime : 1970-01-01
         * count : 97
         */

        private String id;
        /**
         * columnUrl and pic are empty in the sample, so callers should expect empty strings as
         * well as null.
         */
        private String columnUrl;
        private String display;
        private String title;
        private String fewSets;
        private String guest;
        private String pic;
        private String turn;
        /**
         * In the sample, inputtime holds a weekday name rather than a date, so it should not be
         * parsed as a timestamp.
         */
        private String inputtime;
        private String deletetime;
        /**
         * count arrives as a String, so sums or sorting need Integer.parseInt, which throws on an
         * empty or non-numeric value.
         */
        private String count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getColumnUrl() {
            return columnUrl;
        }

        public void setColumnUrl(String columnUrl) {
            this.columnUrl = columnUrl;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFewSets() {
            return fewSets;
        }

        public void setFewSets(String fewSets) {
            this.fewSets = fewSets;
        }

        public String getGuest() {
            return guest;
        }

        public void setGuest(String guest) {
            this.guest = guest;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTurn() {
            return turn;
        }

        public void setTurn(String turn) {
            this.turn = turn;
        }

        public String getInputtime() {
            return inputtime;
        }

        public void setInputtime(String inputtime) {
            this.inputtime = inputtime;
        }

        public String getDeletetime() {
            return deletetime;
        }

        public void setDeletetime(String deletetime) {
            this.deletetime = deletetime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
