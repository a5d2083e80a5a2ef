/*
 * Robolectric test that inflates bindings from several modules with the app theme and asserts each
 * yields a root or a required child. A generated binding throws when a required view is missing,
 * so a layout that fails to inflate or bind fails the test.
 */
package cn.valvodor.milebex

import android.app.Application
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.milebex.switchbotui.databinding.SbTableViewBinding
import com.valvodor.common.databinding.ActivityToolbarBinding
import com.valvodor.device.databinding.ActivityAddBotBinding
import com.valvodor.user.databinding.ActivityAccountDestroyInitBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Layouts built from the resources inflate through their generated bindings, in several parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {
    /**
     * The theme wrapper lets attributes used in the layouts resolve, since the test application is
     * a plain Application.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    )

    @Test
    fun bindingsOfSeveralPartsInflate() {
        // This binding's inflate takes a parent, so a bare FrameLayout is supplied.
        assertNotNull(SbTableViewBinding.inflate(inflater, FrameLayout(inflater.context)).root)
        assertNotNull(ActivityToolbarBinding.inflate(inflater).root)
        // Checks a named child, not just the root, so the required topbar lookup is covered.
        assertNotNull(ActivityAccountDestroyInitBinding.inflate(inflater).topbar)
        assertNotNull(ActivityAddBotBinding.inflate(inflater).root)
    }
}
