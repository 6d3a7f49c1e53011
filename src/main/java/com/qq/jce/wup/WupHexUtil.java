package com.qq.jce.wup;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class WupHexUtil {

    public static byte hexCharToNibble( char c ) {
        byte nibble = 0;
        if ( c >= '0' && c <= '9' ) {
            nibble = ( byte ) ( c - '0' );
        } else if ( c >= 'a' && c <= 'f' ) {
            nibble = ( byte ) ( ( c - 'a' ) + 10 );
        } else if ( c >= 'A' && c <= 'F' ) {
            nibble = ( byte ) ( ( c - 'A' ) + 10 );
        }
        return nibble;
    }

    public static final byte[] EMPTY_BYTES = new byte[] {
    };

    public static byte parseHexByte( String str ) {
        byte result = 0;
        if ( str != null && str.length() == 1 ) {
            result = hexCharToNibble( str.charAt( 0 ) );
        }
        return result;
    }

    private static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String byteToHex( byte value ) {
        char[] chars = new char[2];
        chars[1] = HEX_DIGITS[value & 15];
        chars[0] = HEX_DIGITS[( value >>> 4 ) & 15];
        return new String( chars );
    }

    public static String bufferToHex( ByteBuffer buffer ) {
        ByteBuffer copy = buffer.duplicate();
        ( ( Buffer ) copy ).flip();
        byte[] bytes = new byte[copy.limit()];
        copy.get( bytes );
        return toHexString( bytes );
    }

    public static String toHexString( byte[] bytes ) {
        String hex = null;
        if ( bytes == null || bytes.length == 0 ) {
            return hex;
        }
        char[] chars = new char[bytes.length * 2];
        int index = 0;
        while ( true ) {
            if ( index >= bytes.length ) {
                hex = new String( chars );
                break;
            }
            byte value = bytes[index];
            chars[( index * 2 ) + 1] = HEX_DIGITS[value & 15];
            chars[( index * 2 ) + 0] = HEX_DIGITS[( value >>> 4 ) & 15];
            index++;
        }
        return hex;
    }

    public static void runRoundTripBenchmark( String[] args ) {
        long startTime = System.currentTimeMillis();
        for ( int i = 0; i < 1000000; i++ ) {
            String text = "234" + i;
            String hex = toHexString( text.getBytes() );
            byte[] decoded = hexToBytes( hex );
            if ( !new String( decoded ).equals( text ) ) {
                System.out.println( "error:" + text );
            }
        }
        long endTime = System.currentTimeMillis();
        System.out.println( "use:" + ( endTime - startTime ) );
    }

    public static byte[] hexToBytes( String hex ) {
        byte[] bytes = null;
        if ( hex == null || hex.equals( "" ) ) {
            bytes = EMPTY_BYTES;
        } else {
            bytes = new byte[hex.length() / 2];
            for ( int i = 0; i < bytes.length; ++i ) {
                char high = hex.charAt( i * 2 );
                char low = hex.charAt( ( i * 2 ) + 1 );
                bytes[i] = ( byte ) ( ( hexCharToNibble( high ) * 16 ) + hexCharToNibble( low ) );
            }
        }
        return bytes;
    }

}
