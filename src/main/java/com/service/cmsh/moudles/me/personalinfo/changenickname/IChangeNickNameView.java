/*
 * The view contract for the nickname editor, with one callback that carries the accepted nickname.
 */
package com.service.cmsh.moudles.me.personalinfo.changenickname;

import com.service.cmsh.base.IBaseView;

public interface IChangeNickNameView extends IBaseView {

    void changeSuccess(String newNickName);
}
