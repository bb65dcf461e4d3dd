/*
 * Drives a manual test screen for message and file encryption and relays encrypted results to a
 * peer device over a WebSocket. onCreate writes three test files and wires buttons whose handlers
 * run P2P text, group text and P2P file encryption on worker threads, then post view updates back
 * with runOnUiThread. Outgoing results are wrapped in BusMessage, serialized to JSON and sent
 * through BusClient. Incoming frames go from BusClient's callbacks to BusHandler as android
 * Message objects; BusHandler parses them on the main thread and dispatches on the inner cmd to
 * the matching decryption. msgInput is shared state: it holds the server URI when connecting and
 * the peer's user id (the target id) afterwards.
 */
package org.cyletra.islab.islabv13;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.cyletra.islab.islabv13.nativeInterface.Test;

import unnamed.JsonHelper;
import unnamed.PermissionCompat;
import unnamed.MessageCipher;
import unnamed.KeyStoreManager;
import unnamed.MessageCrypto;
import unnamed.SdkInitializer;
import unnamed.HexUtil;
import unnamed.MediaCryptoParams;
import unnamed.CryptoBuffer;
import unnamed.P2PTargetRequest;
import unnamed.CryptoUtil;

/**
 * The activity holds all per-screen state. The intended order is: connect with onClickConn,
 * exchange user ids with onClickSendUserId so msgInput holds the peer id, then send. Sends made
 * before a connection is open are silently dropped.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Decoded once in onCreate and passed into runP2PMediaTest by the media button.
     */
    byte[] keyBytes;
    P2PTargetRequest userInfo;
    /**
     * Backed by the private "ISLab" preferences file; handlers read "userId" from it and fall back
     * to a default when the key is absent.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    EditText msgInput;
    /**
     * Null until the first well-formed URI is entered in onClickConn, and replaced on every later
     * attempt. Every sender checks both non-null and isOpen before sending, so nothing is queued
     * while disconnected.
     */
    BusClient busClient;

    static {
        // Runs when the class is initialized, before onCreate, so the native call at the end of
        // onCreate can bind. If the library cannot be found, loadLibrary throws and the activity
        // class fails to load.
        System.loadLibrary("ISlab-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come first, because writeFile, runP2PMediaTest and the message handler all build
        // paths from cacheDir. A null value would produce paths starting with "null".
        cacheDir = getCacheDir();
        SdkInitializer.init();
        Button btnGrp = (Button) findViewById(R.id.btnGrp);
        Button btnMedia = (Button) findViewById(R.id.btnMedia);
        final EditText etP2PMsg = (EditText) findViewById(R.id.etP2PMsg);
        final EditText etP2PCipher = (EditText) findViewById(R.id.etP2PCipher);
        final EditText etP2PDecryptMsg = (EditText) findViewById(R.id.etP2PDecryptMsg);
        final EditText etGrpMsg = (EditText) findViewById(R.id.etGrpMsg);
        final EditText etGrpCipher = (EditText) findViewById(R.id.etGrpCipher);
        final EditText etGrpDecryptMsg = (EditText) findViewById(R.id.etGrpDecryptMsg);
        msgInput = (EditText) findViewById(R.id.edt_msg);
        loadingMask = findViewById(R.id.loadingMask);
        // Editor and preferences are taken from the same instance so later reads see edits made
        // through prefsEditor.
        SharedPreferences sp = getSharedPreferences("ISLab", MODE_PRIVATE);
        this.prefsEditor = sp.edit();
        this.prefs = sp;
        keyBytes = Base64.decode("HsSCsPxw++JxmPh24BILqIGnf0Mtc8H76gSORKhiXOnEgQ07pNgM6YBPiOJbsjomj6+mtL3fQg6oQLzE9VQspQ==", Base64.DEFAULT);
        userInfo = new P2PTargetRequest("1234567", "123","weixin");
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Test files are written immediately only when write permission is already held. Otherwise
        // creation waits for onRequestPermissionsResult with request code 1, the same code passed
        // here.
        int permission = PermissionCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            PermissionCompat.requestPermissions(this, permissions, 1);
        } else {
            createTestFiles();
        }

        btnUnregist = findViewById(R.id.btnUnregist);
        btnRegist = findViewById(R.id.btnRegist);
        // Registration runs on a worker thread because initAccount blocks. The loading mask is
        // shown first and hidden again on the UI thread, and the two buttons are toggled so
        // exactly one of register or unregister is enabled, depending on the result.
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingMask.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        // Its boolean result alone decides the button states. The stored userId is
                        // only logged here, not used.
                        final boolean initAccount = KeyStoreManager.initAccount(getApplicationContext(), "YOUR_APP_KEY", "ISLABLink");
                        if (initAccount) {
                            String userId = prefs.getString("userId", "userId不存在");
                            Log.i("userId", userId);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingMask.setVisibility(View.GONE);
                                btnUnregist.setEnabled(initAccount);
                                btnRegist.setEnabled(!initAccount);
                            }
                        });
                    }
                }.start();
            }
        });

        btnUnregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingMask.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        // Mirrors registration: a true result enables register and disables
                        // unregister, and a false result leaves unregister enabled so the user can
                        // retry.
                        final boolean cleared = KeyStoreManager.clearAllData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingMask.setVisibility(View.GONE);
                                btnUnregist.setEnabled(!cleared);
                                btnRegist.setEnabled(cleared);
                            }
                        });
                    }
                }.start();
            }
        });

        Button btnP2PTest = (Button) findViewById(R.id.btnP2PTest);
        btnP2PTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingMask.setVisibility(View.VISIBLE);
                // The text is read on the UI thread before the worker starts, because views must
                // not be touched from the worker.
                final String msg = etP2PMsg.getText().toString();
                new Thread() {
                    @Override
                    public void run() {
                        Log.e("testuser", "userId" + prefs.getString("userId", null));
                        // Round trip on one device: the buffer is encrypted for a fixed target id
                        // and then decrypted with the same id. The cipher field shows Base64 of
                        // the encrypted bytes, and the decrypted field should equal the input
                        // text.
                        CryptoBuffer cryptoBuffer = MessageCrypto.encryptP2pMessage(new CryptoBuffer(2, msg.getBytes()), "8d7bc10c-301e-4444-88d0-42fc26632c10");
                        final String cipherMsg = Base64.encodeToString(cryptoBuffer.getData(), Base64.NO_WRAP);
                        final CryptoBuffer decryptBuffer = MessageCrypto.decryptP2pMessage(cryptoBuffer, "8d7bc10c-301e-4444-88d0-42fc26632c10");
                        Log.e("P2PTest", "cipher：" + cipherMsg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingMask.setVisibility(View.GONE);
                                etP2PCipher.setText(cipherMsg);
                                etP2PDecryptMsg.setText(new String(decryptBuffer.getData()));
                            }
                        });
                    }
                }.start();
            }
        });

        btnGrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingMask.setVisibility(View.VISIBLE);
                final String msg = etGrpMsg.getText().toString();
                new Thread() {
                    @Override
                    public void run() {
                        // Group encryption keyed by a fixed group id string. The receiver's
                        // 0x22000058 branch decrypts with the identical string, so both must be
                        // changed together.
                        final CryptoBuffer cryptoBuffer = MessageCipher.encryptMessage(new CryptoBuffer(2, msg.getBytes()), "215d594b594c4dc99c4f8227c938a638");
                        // For encryption, status 0 means success. The decrypt paths elsewhere
                        // treat status 1 as success instead.
                        if (cryptoBuffer.getStatus() == 0) {
                            // The whole CryptoBuffer, not just its bytes, is serialized, so the
                            // receiver can rebuild it with fromJson and pass it straight to
                            // decryptMessage.
                            final String encryptedMsg = new JsonHelper().toJson(cryptoBuffer);
                            Log.d("cipherMessage", encryptedMsg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMask.setVisibility(View.GONE);
                                    if (busClient != null && busClient.isOpen()) {
                                        // Command 0x22000058 is the code the receiving BusHandler
                                        // routes to group decryption.
                                        BusMessage busMsg = new BusMessage(0x22000058, encryptedMsg);
                                        busClient.send(new JsonHelper().toJson(busMsg));
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMask.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Group加密失败！！", Toast.LENGTH_SHORT).show();
                                    Log.e("cipherMessage", "Group加密失败，status=" + cryptoBuffer.getStatus());
                                }
                            });
                        }

                    }
                }.start();
            }
        });

        btnMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingMask.setVisibility(View.VISIBLE);
                // msgInput is expected to hold the peer's user id at this point, normally placed
                // there by a received 0x11000011 message.
                final String targetId = msgInput.getText().toString().trim();
                final String userId = prefs.getString("userId", null);
                new Thread() {
                    @Override
                    public void run() {
                        // Runs encryption then decryption of the three test files locally. The
                        // mask is hidden afterwards whatever the outcome, because runP2PMediaTest
                        // catches its own exceptions.
                        runP2PMediaTest(prefs, prefsEditor, keyBytes, targetId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingMask.setVisibility(View.GONE);
                            }
                        });
                    }
                }.start();
            }
        });

        warmUpBytes();
        // Calls into the library loaded by the static block; the returned string is only logged.
        String nativeTest = Test.test("native");
        Log.d("NativeTest", nativeTest);
    }

    private void warmUpBytes() {
        String a = "1234567890abcdef";
        byte[] bytes = a.getBytes();
    }

    /**
     * @param requestCode  该requestCode是我们传入的创建的requestCode
     * @param permissions  传入的我们需要申请的权限
     * @param grantResults 申请的结果码，如果通过则授权的是0
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the code used in onCreate, is acted on. Any other code is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty if the request was interrupted, hence the length check
                // before indexing. Only the first entry is examined, which corresponds to
                // READ_EXTERNAL_STORAGE, the first element of the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // PERMISSION GRANTED
                    createTestFiles();

                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes three zero-filled files whose sizes are consecutive, 8454143, 8454144 and 8454145
     * bytes. The media tests use these names under the ISLABLink directory and expect them to
     * exist.
     */
    private void createTestFiles() {
        writeFile("P2Ptest1.txt", new byte[8454143]);
        writeFile("P2Ptest2.txt", new byte[8454144]);
        writeFile("P2Ptest3.txt", new byte[8454145]);
    }

    public native String stringFromJNI();


    private File cacheDir = null;

    /**
     * Local file round trip. Each Pn path is encrypted to Pn.enc, and the .enc files are then
     * decrypted back onto the original paths, overwriting the plaintext. Encryption must return 0
     * and decryption 1 to count as success. Every exception is caught and printed, so the caller
     * always continues to hide the mask.
     */
    private void runP2PMediaTest(SharedPreferences prefs, SharedPreferences.Editor editor, byte[] keyBytes, String targetId) {
        try {
            String path1 = cacheDir + "/ISLABLink/P2Ptest1.txt";
            String path2 = cacheDir + "/ISLABLink/P2Ptest2.txt";
            String path3 = cacheDir + "/ISLABLink/P2Ptest3.txt";
            List<String> srcFilePathList = new ArrayList<>();
            srcFilePathList.add(path1);
            srcFilePathList.add(path2);
            srcFilePathList.add(path3);
            List<String> dstFilePathList = new ArrayList<>();
            dstFilePathList.add(path1 + ".enc");
            dstFilePathList.add(path2 + ".enc");
            dstFilePathList.add(path3 + ".enc");
            // keyInfo starts null. After encryptFiles its current value is handed to the decrypt
            // parameters, with the source and destination lists swapped.
            MediaCryptoParams params = new MediaCryptoParams(srcFilePathList, dstFilePathList, null, 2);
            if (MessageCrypto.encryptFiles(params, targetId) == 0) {
                MediaCryptoParams decryptParams = new MediaCryptoParams(dstFilePathList, srcFilePathList, params.keyInfo, 0);
                if (MessageCrypto.decryptFiles(decryptParams, targetId) == 1) {
                    Log.d("testuser:", "P2P media message 加密,解密 成功");
                } else {
                    Log.d("testuser:", "P2P media message 加密成功, 解密失败");
                }
            } else {
                Log.e("testuser:", "P2P media message加密失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the ISLABLink subdirectory with a single mkdir, which works because cacheDir already
     * exists. If mkdir fails, flag stays false and the file is skipped with only a log line. An
     * existing file of the same name is overwritten. Failures are printed, not thrown.
     */
    private void writeFile(String fileName, byte[] data) {
        try {
            File filesDir = new File(cacheDir, "ISLABLink");
            boolean flag = true;
            if (!filesDir.exists()) {
                boolean mkdir = filesDir.mkdir();
                Log.i("createDir", "创建目录ISLABLink" + (mkdir ? "成功" : "失败"));
                flag = mkdir;
            }
            if (flag) {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(filesDir, fileName));
                fileOutputStream.write(data);
                fileOutputStream.close();
                Log.i(getClass().getSimpleName(), "数据保存到: " + filesDir.getPath() + "/" + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created as a field initializer during construction, on the main thread, so its messages are
     * handled on the main thread and may touch views. It holds the activity only through a
     * WeakReference.
     */
    private final BusHandler messageHandler = new BusHandler(this);


    /**
     * Sends this device's stored user id as command 0x11000011. The peer's handler writes that
     * payload into its msgInput, which makes this device the peer's target for later sends and
     * decrypts.
     */
    public void onClickSendUserId(View view) {
        String userId = prefs.getString("userId", "userId不存在");
        if (busClient != null && busClient.isOpen()) {
            BusMessage busMsg = new BusMessage(0x11000011, userId);
            busClient.send(new JsonHelper().toJson(busMsg));
        }
    }

    /**
     * Encrypts the three test files for the target id and, on success, sends the resulting key
     * info to the peer as command 0x22000057. The .enc files themselves are not sent, so the peer
     * can only decrypt files that already exist at the same relative paths under its own cache
     * directory.
     */
    public void onClickP2PMedia(View view) {
        loadingMask.setVisibility(View.VISIBLE);
        final String targetId = msgInput.getText().toString().trim();
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String> srcFilePathList = new ArrayList<>();
                    List<String> dstFilePathList = new ArrayList<>();
                    String path1 = cacheDir + "/ISLABLink/P2Ptest1.txt";
                    String path2 = cacheDir + "/ISLABLink/P2Ptest2.txt";
                    String path3 = cacheDir + "/ISLABLink/P2Ptest3.txt";
                    srcFilePathList.add(path1);
                    srcFilePathList.add(path2);
                    srcFilePathList.add(path3);
                    dstFilePathList.add(path1 + ".enc");
                    dstFilePathList.add(path2 + ".enc");
                    dstFilePathList.add(path3 + ".enc");
                    final MediaCryptoParams params = new MediaCryptoParams(srcFilePathList, dstFilePathList, null, 2);
                    int status = MessageCrypto.encryptFiles(params, targetId);
                    if (status == 0) {
                        // Wraps keyInfo in a CryptoBuffer with status 0. The receiver uses that
                        // status as the mode argument when it builds its decrypt parameters.
                        CryptoBuffer cryptoBuffer = new CryptoBuffer(status, params.keyInfo);
                        String p2pMediaKeyInfo = new JsonHelper().toJson(cryptoBuffer);
                        Log.d("p2pMediaKeyInfo", p2pMediaKeyInfo);
                        if (busClient != null && busClient.isOpen()) {
                            BusMessage busMsg = new BusMessage(0x22000057, p2pMediaKeyInfo);
                            busClient.send(new JsonHelper().toJson(busMsg));
                        }
                    } else {
                        // On failure, the status logged is params.status rather than the returned
                        // value. The toast must be shown through runOnUiThread because this code
                        // runs on the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "mediaMessage加密失败！！", Toast.LENGTH_SHORT).show();
                                Log.e("p2pMediaKeyInfo", "p2pMediaKeyInfo加密失败，status=" + params.status);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on both paths and after any caught exception, so the mask is always
                // cleared.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMask.setVisibility(View.GONE);
                    }
                });
            }
        }.start();

    }

    /**
     * Calls generateGroupKey ten times with identical inputs for each of two parameter sets and
     * logs every result in hex. Identical lines within a block show the derivation is repeatable.
     * The first set uses a decoded 32-byte-style parameter and the fixed group id string; the
     * second uses a 32-byte literal and a 3-byte group id. Each set is logged as a separate block.
     */
    public void onTestGroupKeyC(View view) {
        new Thread() {
            @Override
            public void run() {
                // 开始测试
                StringBuilder sb = new StringBuilder();
                sb.append("========================= 参数1 ===========================\n");
                int loopTimes = 10;
                for (int i = 0; i < loopTimes; ++i) {
                    byte[] params = Base64.decode("uKd8cUGa/rssFcz1u2BkzVKARztrACZ2CKYNkNG0Tqk=", Base64.NO_WRAP);
                    byte[] groupId = "215d594b594c4dc99c4f8227c938a638".getBytes();
                    byte[] groupKey = CryptoUtil.generateGroupKey(params, groupId);

                    sb.append("params:").append(HexUtil.bytesToHex(params)).append("\n")
                            .append("groupId:").append(HexUtil.bytesToHex(groupId)).append("\n")
                            .append("=== groupKey:").append(HexUtil.bytesToHex(groupKey)).append("\n");
                }
                sb.append("========================= 参数1 ===========================\n");
                Log.d("GroupKey", sb.toString());
                // A fresh builder is used so the second log entry holds only the second set.
                sb = new StringBuilder();
                sb.append("========================= 参数2 ===========================\n");

                for (int i = 0; i < loopTimes; ++i) {
                    byte[] params = new byte[]{6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, 1,
                            2, 3, 4, 5, 6, 7, 8, 9, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
                    byte[] groupId = new byte[]{1, 1, 1};
                    byte[] groupKey = CryptoUtil.generateGroupKey(params, groupId);

                    sb.append("params:").append(HexUtil.bytesToHex(params)).append("\n")
                            .append("groupId:").append(HexUtil.bytesToHex(groupId)).append("\n")
                            .append("=== groupKey:").append(HexUtil.bytesToHex(groupKey)).append("\n");
                }
                sb.append("========================= 参数2 ===========================\n");
                Log.d("GroupKey", sb.toString());
            }
        }.start();

    }

    /**
     * Sends a fixed text, "abc123", encrypted for the target id in msgInput, as command
     * 0x22000011. The peer decrypts it in the matching branch, using the id in its own msgInput.
     */
    public void onClickSend(View view) {
        final String targetId = msgInput.getText().toString().trim();
        loadingMask.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                byte[] msg = "abc123".getBytes();
                final CryptoBuffer cryptoBuffer = MessageCrypto.encryptP2pMessage(new CryptoBuffer(2, msg), targetId);
                // A non-zero status skips sending and reports the failure with a toast and a log
                // line instead.
                if (cryptoBuffer.getStatus() == 0) {
                    final String encryptedMsg = new JsonHelper().toJson(cryptoBuffer);
                    Log.d("cipherMessage", encryptedMsg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingMask.setVisibility(View.GONE);
                            if (busClient != null && busClient.isOpen()) {
                                BusMessage busMsg = new BusMessage(0x22000011, encryptedMsg);
                                busClient.send(new JsonHelper().toJson(busMsg));
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingMask.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "P2P加密失败！！", Toast.LENGTH_SHORT).show();
                            Log.e("cipherMessage", "P2P加密失败，status=" + cryptoBuffer.getStatus());
                        }
                    });
                }
            }
        }.start();
    }

    private View loadingMask;
    private View btnUnregist;
    private View btnRegist;

    /**
     * Guards against starting a second connection while one is pending or open. It is set before
     * connect and cleared on a URI syntax error here, and by the close message in BusHandler; only
     * those two places clear it.
     */
    private volatile boolean connecting = false;

    public void onClickConn(View view) {

        if (connecting) {
            return;
        }
        connecting = true;
        // The same input field later holds a user id, so the URI must be typed into it just before
        // connecting.
        String uri = msgInput.getText().toString().trim();
        Log.d("BUS", "连接uri:" + uri);
        URI url = null;
        try {
            url = new URI(uri);
            busClient = new BusClient(url);
            // The handler is attached before connect so that the open callback cannot fire while
            // mHandler is still null and be lost.
            busClient.setHandler(messageHandler);
            busClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // no connection was started, so allow another attempt
            connecting = false;
        }
    }


    /**
     * WebSocket client using the RFC 6455 draft. Its callbacks run on the client's own threads,
     * not the UI thread, so each one only posts an android Message to the handler, and all view
     * work happens in BusHandler.
     */
    public static class BusClient extends WebSocketClient {

        public BusClient(URI serverUri) {
            super(serverUri, new Draft_6455());
        }


        /**
         * Without a handler, every callback is dropped.
         */
        private Handler mHandler;

        public void setHandler(Handler handler) {
            mHandler = handler;
        }

        /**
         * Posts 0x11000011 with no payload. This outer what code reuses the same number as the
         * user id command, but the two are checked at different levels and do not collide.
         */
        @Override
        public void onOpen(ServerHandshake handshakedata) {

            if (mHandler != null) {
                Message message = new Message();
                message.what = 0x11000011;
                mHandler.sendMessage(message);
            }
        }

        /**
         * Every text frame arrives as what 0x22000011 with the raw JSON in obj. The actual command
         * is inside the BusMessage that BusHandler parses from it.
         */
        @Override
        public void onMessage(String message) {
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = 0x22000011;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }
        }

        /**
         * Posts 0x11000022, the only event that clears the activity's connecting flag.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (mHandler != null) {
                Message message = new Message();
                message.what = 0x11000022;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(Exception ex) {
            if (mHandler != null) {
                Message message = new Message();
                message.what = 0x11000033;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Dispatches client events on the main thread. If the activity has been collected, the
     * WeakReference returns null and the message is ignored, so the handler does not keep a
     * finished activity alive.
     */
    public static class BusHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        public BusHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0x11000011: {
                    Log.d("BUS", "MSG_CLIENT_CONN_OPEN\n");
                    break;
                }
                case 0x11000022: {
                    Log.d("BUS", "MSG_CLIENT_CONN_CLOSE\n");
                    // Clearing the flag allows onClickConn to start a new connection, and the
                    // input is refilled with a default server URI for that retry.
                    activity.connecting = false;
                    activity.msgInput.setText("ws://192.168.23.1:8099/");
                    break;
                }
                case 0x11000033: {
                    Log.d("BUS", "MSG_CLIENT_CONN_ERROR\n");
                    break;
                }
                case 0x22000011: {
                    Log.d("BUS", "MSG_BUS_MESSAGE\n");
                    Log.d("BUS", msg.obj + "\n");
                    // The outer what only says that a frame arrived; the parsed cmd below chooses
                    // the action. Commands not listed fall through and do nothing.
                    BusMessage msgReceived = new JsonHelper().fromJson(msg.obj.toString(), BusMessage.class);
                    switch (msgReceived.getCmd()) {
                        case 0x11000011: {
                            // The peer's user id replaces the field contents, so it becomes the
                            // target id for later sends and decrypts.
                            activity.msgInput.setText(msgReceived.getPayload());
                            break;
                        }
                        case 0x22000057: {
                            // The target id is read here on the main thread, before the worker
                            // starts, since views must not be read from the worker.
                            final String targetId = activity.msgInput.getText().toString().trim();
                            Log.d("BUS", "targetUserId>>" + targetId);
                            final CryptoBuffer cryptoBuffer = new JsonHelper().fromJson(msgReceived.getPayload(), CryptoBuffer.class);
                            activity.loadingMask.setVisibility(View.VISIBLE);
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        List<String> dstFilePathList = new ArrayList<>();
                                        List<String> srcFilePathList = new ArrayList<>();
                                        String path1 = activity.cacheDir + "/ISLABLink/P2Ptest1.txt";
                                        String path2 = activity.cacheDir + "/ISLABLink/P2Ptest2.txt";
                                        String path3 = activity.cacheDir + "/ISLABLink/P2Ptest3.txt";
                                        srcFilePathList.add(path1);
                                        srcFilePathList.add(path2);
                                        srcFilePathList.add(path3);
                                        dstFilePathList.add(path1 + ".enc");
                                        dstFilePathList.add(path2 + ".enc");
                                        dstFilePathList.add(path3 + ".enc");
                                        // Decrypts the .enc files back onto the plain paths, using
                                        // the peer's key info and passing the received status (0
                                        // from onClickP2PMedia) as the mode argument. Paths are
                                        // built from this device's cacheDir, so the .enc files
                                        // must already be present locally.
                                        MediaCryptoParams decryptParams = new MediaCryptoParams(dstFilePathList, srcFilePathList, cryptoBuffer.getData(), cryptoBuffer.getStatus());
                                        // A result of 1 means decryption succeeded, matching
                                        // runP2PMediaTest. Every outcome, including a caught
                                        // exception, hides the mask on the UI thread.
                                        if (MessageCrypto.decryptFiles(decryptParams, targetId) == 1) {
                                            Log.d("testuser:", "P2P media message 加密,解密 成功");
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.loadingMask.setVisibility(View.GONE);
                                                }
                                            });
                                        } else {
                                            Log.d("testuser:", "P2P media message 加密成功, 解密失败");
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.loadingMask.setVisibility(View.GONE);
                                                    Toast.makeText(activity, "P2P media解密失败！！！", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.d("testuser:", "P2P media message 加密成功, 解密失败");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loadingMask.setVisibility(View.GONE);
                                                Toast.makeText(activity, "P2P media解密失败！！！", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                }
                            }.start();
                            break;
                        }
                        case 0x22000011: {
                            final String targetId = activity.msgInput.getText().toString().trim();
                            Log.d("BUS", "targetUserId>>" + targetId);
                            // The payload is the full JSON of the sender's CryptoBuffer, rebuilt
                            // here so it can be passed directly to decryptP2pMessage.
                            final CryptoBuffer cryptoBuffer = new JsonHelper().fromJson(msgReceived.getPayload(), CryptoBuffer.class);
                            activity.loadingMask.setVisibility(View.VISIBLE);
                            new Thread() {
                                @Override
                                public void run() {
                                    final CryptoBuffer decryptCryptoBuffer = MessageCrypto.decryptP2pMessage(cryptoBuffer, targetId);
                                    // Status 1 means decryption succeeded. The plaintext is only
                                    // logged, not shown in the UI.
                                    if (decryptCryptoBuffer.getStatus() == 1) {
                                        Log.d("BUS", "解密的msg:>>" + new JsonHelper().toJson(decryptCryptoBuffer));
                                        Log.d("BUS", "rawData:>>" + new String(decryptCryptoBuffer.getData()));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loadingMask.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loadingMask.setVisibility(View.GONE);
                                                Log.e("BUS", "解密失败！！！");
                                                Toast.makeText(activity, "解密失败！！！", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                }
                            }.start();
                            break;
                        }
                        case 0x22000058: {
                            final CryptoBuffer cryptoBuffer = new JsonHelper().fromJson(msgReceived.getPayload(), CryptoBuffer.class);
                            activity.loadingMask.setVisibility(View.VISIBLE);
                            new Thread() {
                                @Override
                                public void run() {
                                    // Uses the same fixed group id as the group button; if the two
                                    // strings differ, this branch reports failure.
                                    CryptoBuffer decryptCryptoBuffer = MessageCipher.decryptMessage(cryptoBuffer, "215d594b594c4dc99c4f8227c938a638");
                                    if (decryptCryptoBuffer.getStatus() == 1) {
                                        Log.d("group", "group 解密成功");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loadingMask.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        Log.e("group", "group 解密失败");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loadingMask.setVisibility(View.GONE);
                                                Log.e("BUS", "group 解密失败！！！");
                                                Toast.makeText(activity, "group 解密失败！！！", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                }
                            }.start();
                            break;
                        }
                    }
                    break;
                }
                case 0x33000011: {
                    activity.msgInput.setText(msg.obj.toString());
                    break;
                }
            }
        }
    }

    /**
     * Envelope for every bus frame. The sender serializes it with JsonHelper, and the receiver
     * parses it back into this same class, so a field changed here changes what both sides
     * exchange. cmd selects the branch in BusHandler, and payload holds a user id or the JSON of a
     * CryptoBuffer.
     */
    public static class BusMessage {
        private int cmd;

        public int getCmd() {
            return cmd;
        }

        private String payload;

        public BusMessage(int cmd, String payload) {
            this.cmd = cmd;
            this.payload = payload;
        }

        public String getPayload() {
            return payload;
        }
    }


}
