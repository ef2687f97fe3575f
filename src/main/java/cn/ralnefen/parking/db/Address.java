package cn.ralnefen.parking.db;

/**
 * One record of the server's search reply (SearchResponse.list). Nothing reads its fields, so it
 * holds none.
 */
public class Address {
}
