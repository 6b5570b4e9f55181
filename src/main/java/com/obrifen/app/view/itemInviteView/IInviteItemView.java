/*
 * Contract for a row that shows a user name, an income and a creation time, each given as text.
 */
package com.obrifen.app.view.itemInviteView;

public interface IInviteItemView {
    void setUsername(String username);
    void setIncome(String income);
    void setCreateTime(String createTime);
}
