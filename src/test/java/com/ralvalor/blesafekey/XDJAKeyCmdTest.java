/*
 * Drives XDJAKeyCmd under Robolectric in two tests. The first hashes two fixed inputs with SM3 and
 * compares the hex digests. The second opens a shadowed GATT connection and puts the key object
 * between the shadow GATT and the command object. It then checks that device info, battery, a PIN
 * change, USB mode and RSA key generation and encryption all pass through the packet framing.
 */
package com.ralvalor.blesafekey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.SafeKey.XDJA_RSA_PUBKEY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class XDJAKeyCmdTest {
	private static final String MAC = "11:22:33:44:55:66";

	@Test
	public void sm3MatchesThePublishedVectors() {
		XDJAKeyCmd cmd = new XDJAKeyCmd();
		byte[] out = new byte[32];
		// The digest is 32 bytes, and the length argument is the 3 bytes of abc.
		cmd.SM3("abc".getBytes(StandardCharsets.US_ASCII), 3, out);
		assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0", BleUtils.encodeHexStr(out, 32, false));

		// Sixteen copies of abcd give 64 bytes, one full SM3 block, so the padding has to go into
		// a second block.
		StringBuilder abcd = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			abcd.append("abcd");
		}
		cmd.SM3(abcd.toString().getBytes(StandardCharsets.US_ASCII), 64, out);
		assertEquals("DEBE9FF92275B8A138604889C18E5A4D6FDB70E5387E5765293DCBA39C0C5732", BleUtils.encodeHexStr(out, 32, false));
	}

	@Test
	public void pairedKeyAnswersCommandsFramedInPackets() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		// Bluetooth connect calls on newer Android need BLUETOOTH_CONNECT, so it is granted before
		// ConnectService.
		shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);

		XDJAKeyCmd cmd = new XDJAKeyCmd();
		// ConnectService must come first. It opens the GATT that get(0) fetches below and sets the
		// app callback that attach then wraps.
		assertEquals(0, cmd.ConnectService(application, "XDJA-KEY", MAC));
		// The key's own thread writes this list when it delivers service discovery, while this
		// thread polls it, hence a thread-safe list.
		final List<Integer> states = new CopyOnWriteArrayList<Integer>();
		cmd.SetCallBack(new BleCallback() {
			@Override
			public void OnBleStateChange(int state) {
				states.add(state);
			}
		});

		SafeKeyStandIn key = new SafeKeyStandIn();
		// The card number is the bytes A0 to AF. GetDevInfo is expected to return them as the 32
		// ASCII hex characters checked below.
		for (int i = 0; i < 16; i++) {
			key.cardNumber[i] = (byte) (0xa0 + i);
		}
		Arrays.fill(key.cosVersion, (byte) 'V');
		// The key answers 87 as the two bytes 00 57, ahead of the 90 00 status.
		key.battery = 87;
		BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(MAC)).getBluetoothGatts().get(0);
		key.attach(shadowOf(gatt));
		// Because the key was attached before this call, the connection change passes through the
		// key to the app's callback.
		shadowOf(adapter.getRemoteDevice(MAC)).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

		// Polls up to 300 times at 10 ms, about 3 s, because service discovery arrives on another
		// thread.
		for (int i = 0; i < 300 && states.size() < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(Arrays.asList(BleStateDefine.BLE_STATE_CONNECTED, BleStateDefine.BLE_STATE_SERVICE_DISCOVERED), states);
		assertEquals(MAC, cmd.GetConnectedDev().strAddr);
		assertEquals("XDJA-KEY", cmd.GetConnectedDev().strName);

		// The card number reply fits one packet; the COS version (64 bytes and status) takes five.
		XDJA_DEVINFO info = new XDJA_DEVINFO();
		assertEquals(0, cmd.GetDevInfo(info));
		assertEquals("A0A1A2A3A4A5A6A7A8A9AAABACADAEAF", new String(info.cardid, StandardCharsets.US_ASCII));
		assertArrayEquals(key.cosVersion, info.cosver);
		assertEquals(87, cmd.GetBattery());

		// A six-digit PIN change builds its key and asks the card for a challenge (00 84), which
		// the key does not support.
		assertEquals(-28, cmd.ReloadPIN(1, "123456".getBytes(StandardCharsets.US_ASCII), 6,
				"654321".getBytes(StandardCharsets.US_ASCII), 6));

		// Status 6D00 (instruction not supported) maps to -28.
		assertEquals(-28, cmd.ChangeToUsbmode());

		// A 2048-bit key pair kept only on the card hands back its whole public key, and software
		// encryption with it is undone by the card's private key.
		XDJA_RSA_PUBKEY pubkey = new XDJA_RSA_PUBKEY();
		// For 2048 bits the key must receive a nonzero Lc, and it then answers a 256-byte modulus.
		assertEquals(0, cmd.GenRSAKeyPair(2048, new byte[] {0, 0}, new byte[] {0, 1}, pubkey, null));
		assertEquals(2048, pubkey.bits);
		// The modulus is read as unsigned (signum 1), so a top byte of 0x80 or more is not taken
		// as negative.
		assertEquals(((RSAPublicKey) key.rsa.getPublic()).getModulus(), new BigInteger(1, pubkey.m));
		byte[] plain = new byte[128];
		Arrays.fill(plain, (byte) 0x31);
		byte[] out = new byte[256];
		int[] outLen = new int[1];
		// Encrypts in software with the returned public key. outLen[0] receives the ciphertext
		// length, which fits the 256 bytes of out.
		assertEquals(0, cmd.RSAPubKeyCalc(new byte[] {0, 0}, pubkey, plain, 128, out, outLen));
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, key.rsa.getPrivate());
		// Only the last 128 bytes are compared, so the check holds whether decryption returns just
		// the message or a block with bytes ahead of it.
		byte[] back = cipher.doFinal(out, 0, outLen[0]);
		assertArrayEquals(plain, Arrays.copyOfRange(back, back.length - 128, back.length));
	}
}
