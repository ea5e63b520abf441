// Stand-in for a network time server (such as the app's default pool.ntp.org): a small SNTP server
// on localhost (UDP, a port of its own) that answers each request from this machine's clock,
// shifted by a given offset. The start command and the tests point the app's time server setting
// at it ("localhost:<port>").
package sntp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

public final class SntpServer extends Thread {

    public final DatagramSocket socket;
    public final long shiftMillis;

    /**
     * Binds the given port on localhost (0 picks a free one) and answers until closed.
     */
    public SntpServer(int port, long shiftMillis) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.shiftMillis = shiftMillis;
        setDaemon(true);
        start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() {
        socket.close();
    }

    @Override
    public void run() {
        try {
            while (true) {
                NtpV3Impl request = new NtpV3Impl();
                DatagramPacket packet = request.getDatagramPacket();
                socket.receive(packet);
                TimeStamp received = TimeStamp.getNtpTime(System.currentTimeMillis() + shiftMillis);
                NtpV3Impl answer = new NtpV3Impl();
                answer.setMode(NtpV3Packet.MODE_SERVER);
                answer.setVersion(request.getVersion());
                // Stratum 1 is claimed with no reference identifier, and the reference and receive
                // times are the same instant; a real stratum-1 server names its reference clock
                // and gives its last synchronisation as the reference time.
                answer.setStratum(1);
                answer.setReferenceTime(received);
                // The client matches the answer to its request by this copy of its transmit time.
                answer.setOriginateTimeStamp(request.getTransmitTimeStamp());
                answer.setReceiveTimeStamp(received);
                answer.setTransmitTime(TimeStamp.getNtpTime(System.currentTimeMillis() + shiftMillis));
                DatagramPacket reply = answer.getDatagramPacket();
                reply.setSocketAddress(packet.getSocketAddress());
                socket.send(reply);
            }
        } catch (IOException e) {
            // The socket was closed.
        }
    }
}
