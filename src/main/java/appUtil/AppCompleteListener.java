/*
 * Receives two lobby-wide events, each delivered as an AppBarrage or a UserOtherLogin object.
 */
package appUtil;

import quasalio.AppBarrage;
import quasalio.UserOtherLogin;

/**
 * 全局(大厅)的回调
 */
public interface AppCompleteListener {

    void barrage(AppBarrage appBarrage);

    void userOtherLogin(UserOtherLogin userOtherLogin);
}
