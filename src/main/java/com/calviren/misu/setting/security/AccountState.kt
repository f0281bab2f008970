package com.calviren.misu.setting.security

/**
 * Codes step by ten and the order follows the flow: check number, check code, then bind or change.
 */
enum class AccountState(val state: Int) {
    // 检验手机号输入是否正确
    CHECK_PHONE_NUMBER(10),

    // 检验手机号是否被占用
    PHONE_CAN_USE(20),

    // 检验验证码是否正确
    CHECK_VER_CODE(30),

    // 设置新密码
    CHECK_VER_AND_SET_PASSWORD(40),

    // 绑定手机号
    BIND_PHONE_NUMBER(50),

    // 设置账号密码
    CHANGE_PASSWORD(60),

    // 检验修改绑定手机号次数
    CHECK_BIND_LIMIT(70),

    // 修改绑定手机号
    CHANGE_BIND_PHONE(80)
}
