/*
 * Builds a three-level selection tree: a team holds a list of centers, and each center holds a
 * list of principals. Each level has its own type, name and selection flag, and setting one flag
 * never touches its parent or children, so callers must keep selections consistent themselves.
 * Constructors keep the list they are given rather than copying it. A principal's name is stored
 * in nmGroup, so getName/setName and getNmGroup/setNmGroup read and write the same value.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class DocTeam {
    private List<Center> centers;
    private int type;
    private String name;
    private boolean isSelect;

    /**
     * Keeps the caller's list reference; isSelect starts false.
     */
    public DocTeam(int type, String name, List<Center> list) {
        this.type = type;
        this.name = name;
        this.centers = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reflects only this team's flag, whatever its centers hold.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public List<Center> getCenters() {
        return centers;
    }

    public void setCenters(List<Center> centers) {
        this.centers = centers;
    }

    /**
     * Middle level of the tree, holding principals.
     */
    public static class Center {
        /**
         * Despite the name, this list holds Principal entries, not Center entries.
         */
        private List<Principal> centers;
        private String name;
        private int type;
        private boolean isSelect;

        /**
         * Like the team constructor, this stores the given list reference and leaves isSelect
         * false.
         */
        public Center(int type, String name, List<Principal> list) {
            this.name = name;
            this.type = type;
            this.centers = list;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        public List<Principal> getCenters() {
            return centers;
        }

        public void setCenters(List<Principal> centers) {
            this.centers = centers;
        }
    }


    /**
     * Leaf level; only the name is set by the constructor, so every other field stays null until
     * assigned.
     */
    public static class Principal {

        /**
         * Public and without accessors, so it is read and written directly.
         */
        public String nmOrgPi;

        private String idGroup;
        private String idItemView;
        private String cdGroup;
        private String nmGroup;
        private String typeGroup;
        private String fgDis;
        private String fgDel;
        private String dtmCrt;
        private String dtmEdt;
        private String qotPath;
        private String cdGroupPar;
        private boolean isSelect;

        public Principal(String nmGroup) {
            this.nmGroup = nmGroup;
        }

        /**
         * Alias for getNmGroup: both return nmGroup.
         */
        public String getName() {
            return nmGroup;
        }

        /**
         * Writes nmGroup, so it has the same effect as setNmGroup.
         */
        public void setName(String name) {
            this.nmGroup = name;
        }

        /**
         * The leaf's own flag, false until set.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getIdGroup() {
            return idGroup;
        }

        public void setIdGroup(String idGroup) {
            this.idGroup = idGroup;
        }

        public String getIdItemView() {
            return idItemView;
        }

        public void setIdItemView(String idItemView) {
            this.idItemView = idItemView;
        }

        public String getCdGroup() {
            return cdGroup;
        }

        public void setCdGroup(String cdGroup) {
            this.cdGroup = cdGroup;
        }

        public String getNmGroup() {
            return nmGroup;
        }

        public void setNmGroup(String nmGroup) {
            this.nmGroup = nmGroup;
        }

        public String getTypeGroup() {
            return typeGroup;
        }

        public void setTypeGroup(String typeGroup) {
            this.typeGroup = typeGroup;
        }

        public String getFgDis() {
            return fgDis;
        }

        public void setFgDis(String fgDis) {
            this.fgDis = fgDis;
        }

        public String getFgDel() {
            return fgDel;
        }

        public void setFgDel(String fgDel) {
            this.fgDel = fgDel;
        }

        public String getDtmCrt() {
            return dtmCrt;
        }

        public void setDtmCrt(String dtmCrt) {
            this.dtmCrt = dtmCrt;
        }

        public String getDtmEdt() {
            return dtmEdt;
        }

        public void setDtmEdt(String dtmEdt) {
            this.dtmEdt = dtmEdt;
        }

        public String getQotPath() {
            return qotPath;
        }

        public void setQotPath(String qotPath) {
            this.qotPath = qotPath;
        }

        public String getCdGroupPar() {
            return cdGroupPar;
        }

        public void setCdGroupPar(String cdGroupPar) {
            this.cdGroupPar = cdGroupPar;
        }
    }
}
