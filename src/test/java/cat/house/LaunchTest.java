package cat.house;

import android.content.Intent;

import org.junit.Test;

import cat.house.ui.activity.LoginActivity;
import cat.house.ui.activity.MainActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends JobTest {

    @Test
    public void launcherOpensLogInThenLogInOpensMain() {
        MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        LoginActivity login = next(main, LoginActivity.class);
        String phone = newPhone();
        registerAtServer(phone);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "secret1");
        click(login, R.id.btn_login);
        waitFor("log-in", login::isFinishing);
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("state"));
        assertEquals(phone, SharedPreferencesUtil.getInstance().getString("phone"));
        next(login, MainActivity.class);
    }
}
