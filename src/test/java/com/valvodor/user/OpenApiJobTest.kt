package com.valvodor.user

import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.ui.OpenApiActivity
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The developer's Open API token: fetched on opening, replaced by "reset token". */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OpenApiJobTest {

    @Before
    fun standIn() = StandInCloud.use()

    @Test
    fun tokenIsShownAndReset() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(OpenApiActivity::class.java).setup().get()
        val token = page.findViewById<TextView>(R.id.tvToken)
        await("the token") { token.text.isNotEmpty() && page.findViewById<TextView>(R.id.tvSecret).text.isNotEmpty() }
        val first = token.text.toString()
        page.findViewById<View>(R.id.btnGetToken).performClick()
        await("a new token") { token.text.toString() != first }
        assertNotEquals("", token.text.toString())
    }
}
