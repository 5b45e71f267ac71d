/*
 * Runs the account screens end to end under Robolectric, starting each flow from MainActivity's
 * launcher intent and following it to LoginActivity. The tests type into fields by id and tap
 * buttons. They then check the toast text, the stored preferences, and the user record fetched
 * back from the server through DataManager. Input refused on the device must show its toast within
 * the same tap, which refused checks. Answers from the server come later and are awaited with
 * serverSays or waitFor. Each test takes its own phone number from newPhone.
 */
package cat.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cat.house.entity.UserInfo;
import cat.house.manager.DataManager;
import cat.house.ui.activity.EditNickActivity;
import cat.house.ui.activity.ForgetPwdActivity;
import cat.house.ui.activity.LoginActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.PersonInfoActivity;
import cat.house.ui.activity.RegisterActivity;
import cat.house.utils.Imageheader;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in, SMS code, register, password reset and profile, from the launcher's log-in screen. */
public class AccountTest extends JobTest {
    /**
     * Gives each test a new folder that is deleted after the test. It holds the picture chosen as
     * the avatar.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @After
    public void clearPhotos() {
        // Clears the folder setting from the profile test, so no later test sees it.
        System.clearProperty("stubs.photos");
    }

    private static LoginActivity loginScreen() {
        // With no stored log-in, MainActivity is expected to start LoginActivity, which next
        // returns.
        return next(open(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)), LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, pwd);
        click(login, R.id.btn_login);
    }

    /** A tap that must show `msg` at once. */
    private static void refused(Activity a, int id, String msg) {
        // Toasts are counted before the tap, so an older toast with the same text can't pass.
        // Exactly one new toast must appear before click returns.
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(msg, toast());
    }

    private static void serverSays(String desc) {
        // Waits until the latest toast text equals desc exactly.
        waitFor(desc, () -> desc.equals(toast()));
    }

    /** The logged-in user as the server has it. */
    private static UserInfo.DataBean user() {
        // Uses the id stored at log-in and blocks until DataManager gives its first answer.
        return new DataManager(RuntimeEnvironment.getApplication())
                .getUserInfo(SharedPreferencesUtil.getInstance().getInt("id")).toBlocking().first().getData().getData();
    }

    /** Taps the item labelled `label` in the dialog on screen. */
    private static void tapDialog(String label) {
        // The latest dialog must be showing. The item is found by its label and must exist.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View item = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, item);
        item.performClick();
        // Runs the work the click posted to the main looper, so the next assertion sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void logInFromTheLauncher() {
        String phone = newPhone();
        // The account is made with password secret1, the one typed below.
        registerAtServer(phone);
        LoginActivity login = loginScreen();
        logIn(login, phone, "secret1");
        waitFor("log-in", login::isFinishing);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getBoolean("state"));
        assertEquals(phone, prefs.getString("phone"));
        // The default nick is 闲猫 followed by the last four digits of the 11-digit phone, which is
        // what substring(7) returns.
        assertEquals("闲猫" + phone.substring(7), prefs.getString("nick"));
        assertTrue(prefs.getInt("id") > 0);
        // After log-in, the screen finishes and MainActivity must be the next activity started.
        next(login, MainActivity.class);
    }

    @Test
    public void logInScreenChecksThePhoneAndShowsServerRefusals() {
        LoginActivity login = loginScreen();
        // the code button asks the server for a code
        String phone = newPhone();
        type(login, R.id.login_phone, phone);
        click(login, R.id.tv_code);
        // A valid phone makes the code button send a request; the test waits until the server
        // holds a code for that number.
        waitFor("SMS code", () -> SERVER.lastCode(phone) != null);
        // empty or malformed phone (the server would take 12345678901): a message, nothing sent
        for (String bad : new String[]{"", "12345678901"}) {
            type(login, R.id.login_phone, bad);
            type(login, R.id.login_pwd, "secret1");
            refused(login, R.id.btn_login, "请输入正确的手机号");
            refused(login, R.id.tv_code, "请输入正确的手机号");
            // No code reached the server for the rejected number.
            assertNull(SERVER.lastCode(bad));
        }
        assertNull("no log-in request", ShadowDialog.getLatestDialog());
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "");
        refused(login, R.id.btn_login, "密码不能为空");
        // server refusals
        logIn(login, phone, "secret1");
        // The number has no account yet, so the server refuses it and the screen shows the
        // server's message.
        serverSays("该手机号未注册");
        registerAtServer(phone);
        logIn(login, phone, "wrong11");
        serverSays("密码错误");
        // After a refused log-in, the screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithAnSmsCode() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.register_phone, phone);
        click(register, R.id.tv_code);
        waitFor("SMS code", () -> SERVER.lastCode(phone) != null);
        // Types the code the server produced for this number.
        type(register, R.id.register_code, SERVER.lastCode(phone));
        type(register, R.id.register_pwd, "secret1");
        click(register, R.id.btn_register);
        waitFor("register", register::isFinishing);
        // Registering also logs the user in: state is true and the phone is stored.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("state"));
        assertEquals(phone, SharedPreferencesUtil.getInstance().getString("phone"));
        next(register, MainActivity.class);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = newPhone();
        registerAtServer(phone);
        // The code left over from registration. The wait below lasts until a different code
        // arrives, so the reset uses the new one.
        String used = SERVER.lastCode(phone);
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.register_phone, phone);
        click(forget, R.id.tv_code);
        waitFor("SMS code", () -> !used.equals(SERVER.lastCode(phone)));
        type(forget, R.id.register_code, SERVER.lastCode(phone));
        type(forget, R.id.register_pwd, "newpass1");
        click(forget, R.id.btn_register);
        waitFor("reset", forget::isFinishing);
        // The success toast is checked after the screen has finished.
        assertEquals("修改成功", toast());
        logIn(login, phone, "secret1");
        // The old password is refused after the reset.
        serverSays("密码错误");
        logIn(login, phone, "newpass1");
        waitFor("log-in", login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void codeScreensCheckTheFormAndShowServerRefusals() {
        String taken = newPhone();
        registerAtServer(taken);
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // The checks run in a fixed order: empty phone, malformed phone, empty code, empty
        // password, then a password under 6 characters. Each tap shows only the first failure, and
        // none sends a request.
        refused(register, R.id.btn_register, "手机号不能为空");
        type(register, R.id.register_phone, "12345678901");
        refused(register, R.id.btn_register, "请输入正确的手机号");
        String phone = newPhone();
        type(register, R.id.register_phone, phone);
        refused(register, R.id.btn_register, "验证码不能为空");
        type(register, R.id.register_code, "000000");
        refused(register, R.id.btn_register, "密码不能为空");
        type(register, R.id.register_pwd, "12345");
        refused(register, R.id.btn_register, "密码长度不能少于6位");
        type(register, R.id.register_pwd, "secret1");
        // 000000 passes the checks on the device but is not the server's code.
        click(register, R.id.btn_register);
        serverSays("验证码错误");
        type(register, R.id.register_phone, taken);
        click(register, R.id.btn_register);
        // The code is still wrong, yet the server reports the taken number, so on register the
        // account check comes before the code check.
        serverSays("该手机号已注册");
        assertFalse(register.isFinishing());

        // The log-in screen is still open beneath the register screen, so the reset screen is
        // opened from it.
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.register_phone, taken);
        type(forget, R.id.register_code, "000000");
        type(forget, R.id.register_pwd, "12345");
        refused(forget, R.id.btn_register, "密码长度不能少于6位");
        type(forget, R.id.register_pwd, "newpass1");
        click(forget, R.id.btn_register);
        serverSays("验证码错误");
        type(forget, R.id.register_phone, phone);
        click(forget, R.id.btn_register);
        // A wrong code with an unregistered number gives 未注册, not 验证码错误, so on reset the account
        // check also comes first.
        serverSays("该手机号未注册");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void profileShowsTheUserAndChangesSexAvatarAndNick() throws Exception {
        MainActivity main = login();
        String phone = SharedPreferencesUtil.getInstance().getString("phone");
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_info);
        // The intent MainActivity recorded is started by hand, because Robolectric only records
        // started activities.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PersonInfoActivity> screen = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup();
        PersonInfoActivity info = screen.get();
        // Waits for the profile to load; a sex that was never set is shown as 未设置.
        waitFor("profile", () -> "未设置".equals(text(info, R.id.sex)));
        assertEquals("闲猫" + phone.substring(7), text(info, R.id.nick));

        click(info, R.id.rl_sex);
        tapDialog("女");
        assertEquals("女", text(info, R.id.sex));
        // 女 is stored on the server as 2.
        waitFor("sex saved", () -> user().getSex() == 2);

        File photos = mTmp.newFolder();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(photos, "avatar.png"));
        // The property names the folder, and tapping 相册 is expected to pick avatar.png from it.
        // clearPhotos removes the setting after the test.
        System.setProperty("stubs.photos", photos.getPath());
        click(info, R.id.rl_avatar);
        tapDialog("相册");
        waitFor("avatar saved", () -> user().getPic().endsWith("avatar.png"));
        // The stored avatar is the server's image path with Imageheader.image in front of it.
        assertEquals(Imageheader.image + user().getPic(), SharedPreferencesUtil.getInstance().getString("user_avatar"));

        click(info, R.id.rl_nick);
        EditNickActivity edit = next(info, EditNickActivity.class);
        type(edit, R.id.item_new_et_nick, "小花猫");
        click(edit, R.id.tv_right);
        waitFor("nick saved", edit::isFinishing);
        assertEquals("小花猫", user().getNickname());
        // Pausing and resuming makes the profile read the nick again, which must now show the new
        // one.
        screen.pause().resume();
        assertEquals("小花猫", text(info, R.id.nick));
    }
}
