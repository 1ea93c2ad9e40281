/*
 * The presenter for the user tab: it only supplies a new UserModel and holds no state of its own.
 */
package com.service.cmsh.moudles.main.user;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;

public class UserPresent extends BasePresenter<UserFragment, UserModel> {

    public UserPresent(Context context) {
    }

    @Override
    protected UserModel getModel() {
        return new UserModel();
    }
}
