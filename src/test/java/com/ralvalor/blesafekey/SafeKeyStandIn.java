package com.ralvalor.blesafekey;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Bluetooth safe key (a device, not rebuilt): it sits behind Robolectric's
 * shadowed GATT, offers the coscmd service, takes the packets BleInterfaceApi writes, and answers
 * three commands from the values it holds: card number (00 83), COS version (00 B2) and battery
 * (BE 04). An RSA key generation (80 CE, Lc 0 for 1024 bits, 1 for 2048) makes a key pair, kept
 * in rsa, and answers its public key as 6E, length, modulus, 65 03 010001. Any other command gets
 * status 6D00. Callbacks are delivered on its own thread, as a
 * real GATT does.
 */
class SafeKeyStandIn extends BluetoothGattCallback {
	static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID CHARACTERISTIC = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
	static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	byte[] cardNumber = new byte[16];
	byte[] cosVersion = new byte[64];
	int battery;
	KeyPair rsa;

	private final ExecutorService radio = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "SafeKeyStandIn");
			thread.setDaemon(true);
			return thread;
		}
	});
	private BluetoothGattCallback app;
	private final ByteArrayOutputStream command = new ByteArrayOutputStream();

	/** Offers the coscmd service on the GATT and puts itself between the GATT and the app. */
	void attach(ShadowBluetoothGatt gatt) {
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		characteristic.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(characteristic);
		gatt.addDiscoverableService(service);
		app = gatt.getGattCallback();
		gatt.setGattCallback(this);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		app.onConnectionStateChange(gatt, status, newState);
	}

	@Override
	public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
		radio.execute(new Runnable() {
			@Override
			public void run() {
				app.onServicesDiscovered(gatt, status);
			}
		});
	}

	@Override
	public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
		byte[] packet = characteristic.getValue().clone();
		// FF FF FF FF starts a new command; each packet is [length, count, number, 1, data].
		if (packet.length == 4 && packet[0] == (byte) 0xff) {
			command.reset();
		} else {
			command.write(packet, 4, packet[0]);
		}
		final boolean last = packet.length > 4 && packet[1] == packet[2];
		radio.execute(new Runnable() {
			@Override
			public void run() {
				app.onCharacteristicWrite(gatt, characteristic, status);
				if (last) {
					reply(gatt, characteristic, answer(command.toByteArray()));
				}
			}
		});
	}

	private byte[] answer(byte[] apdu) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (apdu[0] == 0x00 && apdu[1] == (byte) 0x83) {
			out.write(cardNumber, 0, cardNumber.length);
		} else if (apdu[0] == 0x00 && apdu[1] == (byte) 0xb2) {
			out.write(cosVersion, 0, cosVersion.length);
		} else if (apdu[0] == (byte) 0xbe && apdu[1] == 0x04) {
			out.write(0);
			out.write(battery);
		} else if (apdu[0] == (byte) 0x80 && apdu[1] == (byte) 0xce) {
			int size = apdu[4] == 0 ? 128 : 256;
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(size * 8);
				rsa = generator.generateKeyPair();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
			byte[] modulus = ((RSAPublicKey) rsa.getPublic()).getModulus().toByteArray();
			out.write(0x6e);
			out.write(size);
			out.write(modulus, modulus.length - size, size);
			out.write(new byte[] {0x65, 0x03, 0x01, 0x00, 0x01}, 0, 5);
		} else {
			out.write(0x6d);
			out.write(0x00);
			return out.toByteArray();
		}
		out.write(0x90);
		out.write(0x00);
		return out.toByteArray();
	}

	private void reply(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
		int count = (data.length + 15) / 16;
		for (int i = 0; i < count; i++) {
			int len = Math.min(16, data.length - i * 16);
			byte[] packet = new byte[20];
			packet[0] = (byte) len;
			packet[1] = (byte) count;
			packet[2] = (byte) (i + 1);
			packet[3] = 1;
			System.arraycopy(data, i * 16, packet, 4, len);
			characteristic.setValue(Arrays.copyOf(packet, 20));
			app.onCharacteristicChanged(gatt, characteristic);
		}
	}
}
