package com.nordaro.stp.biz.main.user;

/**
 * Answer of /User/UserManage/UserExit; the app does not read it.
 */
public class ExitUserBean {
}
