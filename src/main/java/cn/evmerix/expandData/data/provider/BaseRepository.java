/*
 * A subclass of the data provider's BaseRepository that adds no members. Code in this package that
 * extends it gets all of its behaviour from that parent.
 */
package cn.evmerix.expandData.data.provider;

public class BaseRepository extends cn.evmerix.data.data.provider.BaseRepository {
}
