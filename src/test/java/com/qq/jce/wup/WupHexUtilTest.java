package com.qq.jce.wup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;

public class WupHexUtilTest {

    @Test
    public void hexRoundTripsBytes() {
        byte[] bytes = { 0, 15, 16, 127, -128, -1 };
        assertEquals( "000F107F80FF", WupHexUtil.toHexString( bytes ) );
        assertArrayEquals( bytes, WupHexUtil.hexToBytes( "000F107F80FF" ) );
        assertArrayEquals( bytes, WupHexUtil.hexToBytes( "000f107f80ff" ) );
    }

    @Test
    public void singleBytesAndBuffersGiveUpperCaseHex() {
        assertEquals( "AB", WupHexUtil.byteToHex( ( byte ) 0xab ) );
        ByteBuffer buffer = ByteBuffer.allocate( 8 );
        buffer.put( ( byte ) 0x0a ).put( ( byte ) 0xcd );
        assertEquals( "0ACD", WupHexUtil.bufferToHex( buffer ) );
        assertEquals( 2, buffer.position() );
    }

    @Test
    public void emptyInputs() {
        assertNull( WupHexUtil.toHexString( new byte[0] ) );
        assertEquals( 0, WupHexUtil.hexToBytes( "" ).length );
        assertEquals( 0, WupHexUtil.hexToBytes( null ).length );
    }
}
