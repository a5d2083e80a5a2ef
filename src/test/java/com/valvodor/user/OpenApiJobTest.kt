package com.valvodor.user

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.milebex.App
import com.valvodor.user.StandInCloud.await
import com.valvodor.user.ui.OpenApiActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.fingerTap

/** The developer's Open API token: fetched on opening, replaced by "reset token". */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OpenApiJobTest {

    @Before
    fun standIn() = StandInCloud.use()

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tokenIsShownAndReset() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(OpenApiActivity::class.java).setup().visible().get()
        val token = page.findViewById<TextView>(R.id.tvToken)
        await("the token") { token.text.isNotEmpty() && page.findViewById<TextView>(R.id.tvSecret).text.isNotEmpty() }
        val first = token.text.toString()
        // 32 bytes of token and 16 of secret, as hex with no sign byte
        fun lengths() = listOf(token.text.length, page.findViewById<TextView>(R.id.tvSecret).text.length)
        assertEquals(listOf(64, 32), lengths())
        // the caption, the token, the secret's title and the secret read top to bottom, each copy icon on its row
        fun top(id: Int) = IntArray(2).also { page.findViewById<View>(id).getLocationInWindow(it) }[1]
        val order = listOf(R.id.token_text, R.id.tvToken, R.id.tvSecretTitle, R.id.tvSecret).map(::top)
        assertEquals(order.sorted().distinct(), order)
        assertEquals(listOf(top(R.id.tvToken), top(R.id.tvSecret)), listOf(top(R.id.ivCopyToken), top(R.id.ivCopySecret)))
        page.findViewById<View>(R.id.ivCopySecret).fingerTap()
        assertEquals(page.findViewById<TextView>(R.id.tvSecret).text.toString(),
            page.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        page.findViewById<View>(R.id.btnGetToken).performClick()
        await("a new token") { token.text.toString() != first }
        assertEquals(listOf(64, 32), lengths())
    }
}
