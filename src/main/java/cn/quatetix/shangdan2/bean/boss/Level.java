package cn.quatetix.shangdan2.bean.boss;

/**
 * One choice of a filter (e.g. shop class A/B/C): id is what is sent, name what is shown. Two
 * levels with the same id are equal, which the choice dialog relies on to find the current one.
 */
public class Level {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Level)) {
            return false;
        }
        Level other = (Level) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
