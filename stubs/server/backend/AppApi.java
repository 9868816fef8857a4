/*
 * Init and Upgrade return stored records; the send routes check format, then store and log a fresh
 * code.
 */
package backend;

/** Part of the stand-in backend: app config, upgrade record and the message gateway (SMS / e-mail codes, printed to the log). */
class AppApi {
    static void register(Backend b) {
        b.open("App/Init", c -> c.store.init);
        b.open("App/Upgrade", c -> {
            if (c.store.upgrade == null) {
                throw Call.fail("已是最新版本");
            }
            return c.store.upgrade;
        });
        b.open("SMS/Send", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            if (!mobile.matches("\\+?\\d{5,20}")) {
                throw Call.fail("手机号格式错误");
            }
            Backend.log("SMS code for " + mobile + ": " + c.store.newCode(mobile));
            c.message = "验证码已发送";
            return null;
        });
        b.open("Email/Send", c -> {
            String email = c.need("email", "请输入邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+")) {
                throw Call.fail("邮箱格式错误");
            }
            Backend.log("E-mail code for " + email + ": " + c.store.newCode(email));
            c.message = "验证码已发送";
            return null;
        });
    }
}
