/*
 * One goods category from the category endpoint, with id, parent id, path, title, status, sort
 * order, icon and type. Every field has a getter and a setter, and the class is Serializable, so
 * instances can pass through Java serialization.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

public class CategoryGoodsTitleBean implements java.io.Serializable {
    private int id;
    private int pid;
    private String path;
    private String title;
    private int status;
    /**
     * This int field is separate from the sort string that getCategoryTitle sends as a query
     * parameter.
     */
    private int sort;
    private String icon;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
