/*
 * Renders the main screen from VoloActivity's Compose state and from VoloVpnService.status, so it
 * redraws whenever either changes. A single button both connects and disconnects, and its action
 * and label depend on the status and on preparing. Some labels, and the code dialog's title,
 * placeholder and cancel button, reuse lambdas from texts passed through typed. Clicks call back
 * into the activity; the code dialog is shown while codeDialog is true and sends its field's text
 * to redeem.
 */
package io.nekohasekai.sfa.volo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.nekohasekai.sfa.volo.VoloVpnService.Status

/** The compiled text lambdas of VoloActivity's screen. */
private val texts = `ComposableSingletons$VoloActivityKt`.INSTANCE

/** A text lambda as the composable type that its caller takes (a cast to a function type would check its arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.typed() = this as T

@Composable
fun VoloScreen(activity: VoloActivity) {
    // Status changes made by either the service or the activity trigger recomposition.
    val status by VoloVpnService.status.collectAsState()
    MaterialTheme(darkColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            Column(
                Modifier.padding(24.dp).verticalScroll(rememberScrollState()),
                Arrangement.spacedBy(12.dp),
                Alignment.CenterHorizontally,
            ) {
                // Shown only after the version check has found a different version.
                if (activity.updateUrl != null) {
                    Text(VoloTexts.UPDATE_AVAILABLE)
                    Button(activity::onUpdate, content = texts.`getLambda$1467454596$sing_box_Volo_1_0_4_otherRelease`().typed())
                }
                // Only Started reads as on; Starting, Stopping and Failed all read as off.
                Text(if (status == Status.Started) VoloTexts.STATE_ON else VoloTexts.STATE_OFF, style = MaterialTheme.typography.headlineSmall)
                Text(VoloTexts.SERVER_AUTO)
                // Failed counts as idle, so the main button can also retry a failed start.
                val idle = status == Status.Stopped || status == Status.Failed
                // Disabled while preparing and while stopping; during Starting it stays enabled,
                // so a tap disconnects.
                Button({ if (idle) activity.connect() else activity.disconnect() }, enabled = !activity.preparing && status != Status.Stopping) {
                    // preparing takes precedence over status; for example, Starting without
                    // preparing shows CONNECTING, and Started shows DISCONNECT.
                    Text(
                        when {
                            activity.preparing -> VoloTexts.PREPARING
                            status == Status.Starting -> VoloTexts.CONNECTING
                            status == Status.Stopping -> VoloTexts.DISCONNECTING
                            idle -> VoloTexts.CONNECT
                            else -> VoloTexts.DISCONNECT
                        }
                    )
                }
                // Retry calls the same connect path as the main button.
                if (status == Status.Failed) {
                    Text(VoloTexts.CONNECT_FAILED)
                    OutlinedButton(activity::connect) { Text(VoloTexts.RETRY) }
                }
                // Holds the latest error, result or download progress text.
                activity.message?.let { Text(it) }
                // info is null before registration or without a connection, and then no plan lines
                // are shown.
                activity.info?.let { info ->
                    info.statusText?.let { Text(it) }
                    // Both hints can show together, as for a premium plan that is not allowed.
                    if (!info.allowed) Text(VoloTexts.LIMIT_HINT)
                    if (info.premium) Text(VoloTexts.PREMIUM_HINT)
                }
                OutlinedButton({ activity.codeDialog = true }, content = texts.`getLambda$812529752$sing_box_Volo_1_0_4_otherRelease`().typed())
                // A null info counts as not premium and shows the ordinary button text.
                Button(activity::premium) { Text(if (activity.info?.premium == true) VoloTexts.PREMIUM_RENEW else VoloTexts.PREMIUM_BUTTON) }
                TextButton(activity::advanced, content = texts.`getLambda$_1989824639$sing_box_Volo_1_0_4_otherRelease`().typed())
            }
        }
        if (activity.codeDialog) {
            // Remembered only inside the if, so the typed code is reset each time the dialog is
            // reopened.
            var code by remember { mutableStateOf("") }
            // Dismissing closes the dialog without redeeming; apply leaves it open until redeem
            // finishes and closes it.
            AlertDialog(
                onDismissRequest = { activity.codeDialog = false },
                confirmButton = { TextButton({ activity.redeem(code) }) { Text(VoloTexts.CODE_APPLY) } },
                dismissButton = {
                    TextButton({ activity.codeDialog = false }, content = texts.`getLambda$_63695947$sing_box_Volo_1_0_4_otherRelease`().typed())
                },
                title = texts.`getLambda$1148084730$sing_box_Volo_1_0_4_otherRelease`().typed(),
                text = {
                    OutlinedTextField(
                        code, { code = it }, singleLine = true,
                        placeholder = texts.`getLambda$542569834$sing_box_Volo_1_0_4_otherRelease`().typed(),
                    )
                },
            )
        }
    }
}
